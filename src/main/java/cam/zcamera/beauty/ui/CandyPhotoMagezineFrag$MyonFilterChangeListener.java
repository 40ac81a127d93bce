package cam.zcamera.beauty.ui;

import cam.zcamera.beauty.magic.adapter.FilterAdapter;

import droid.filter.magicfilter.MagicEngine;
import droid.filter.magicfilter.filter.helper.MagicFilterFactory;
import droid.filter.magicfilter.filter.helper.MagicFilterType;

class CandyPhotoMagezineFrag$MyonFilterChangeListener implements FilterAdapter.onFilterChangeListener {
    final CandyPhotoMagezineFrag frag;

    CandyPhotoMagezineFrag$MyonFilterChangeListener(
            final CandyPhotoMagezineFrag frag) {
        super();
        this.frag = frag;
    }

    @Override
    public void onFilterChanged(MagicFilterType magicFilterType, int n) {
        if (MagicFilterFactory.a() != magicFilterType || this.frag.currentFrame != this.frag.appliedFrame) {
            if (this.frag.currentFrame.bitmap != null && !this.frag.currentFrame.bitmap.isRecycled()) {
                this.frag.currentFrame.bitmap.recycle();
            }
            this.frag.currentFrame.bitmap = this.frag.imageLoader.loadBitmap(this.frag
                            .currentFrame.imagePath, this.frag.currentFrame.targetWidth,
                    this.frag.currentFrame.targetHeight);
            // The frame shows the new bitmap until the filtered one arrives, never the recycled one.
            this.frag.currentFrame.imageView.setImageBitmap(this.frag.currentFrame.bitmap);
            this.frag.magicImageView.setImageBitmap(this.frag.currentFrame.bitmap);
            MagicEngine.a().a(magicFilterType);
            this.frag.appliedFrame = this.frag.currentFrame;
            this.frag.magicImageView.a(new CandyPhotoMagezineFrag$MyonFilterChangeListener$MyICallBack(
                    this));
        }
    }
}
