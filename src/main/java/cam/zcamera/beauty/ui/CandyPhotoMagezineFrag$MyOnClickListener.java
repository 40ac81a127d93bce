package cam.zcamera.beauty.ui;

import android.view.View;

class CandyPhotoMagezineFrag$MyOnClickListener implements View.OnClickListener {
    final CandyPhotoMagezineFrag frag;

    CandyPhotoMagezineFrag$MyOnClickListener(
            final CandyPhotoMagezineFrag frag) {
        super();
        this.frag = frag;
    }

    @Override
    public void onClick(View view) {
        this.frag.dismissPopup();
        if (this.frag.framesToggleable) {
            this.frag.hideFrames();
        }
    }
}
