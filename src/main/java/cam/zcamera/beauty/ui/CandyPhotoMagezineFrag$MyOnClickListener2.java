package cam.zcamera.beauty.ui;

import android.view.View;
import android.widget.ImageView;

import cam.zcamera.beauty.model.Frame;

class CandyPhotoMagezineFrag$MyOnClickListener2 implements View.OnClickListener {
    final CandyPhotoMagezineFrag frag;
    final Frame frame;
    final ImageView imageView;

    CandyPhotoMagezineFrag$MyOnClickListener2(
            final CandyPhotoMagezineFrag frag, final Frame frame, final ImageView imageView) {
        super();
        this.frag = frag;
        this.frame = frame;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        if (this.frag.framesToggleable) {
            this.frag.hideFrames();
        }
        if (this.frag.popupWindow.isShowing()) {
            this.frag.dismissPopup();
            return;
        }
        this.frag.currentFrame = this.frame;

        this.frag.popupWindow.showAsDropDown(
                imageView, (-this.imageView.getWidth()) / 2,
                (-this.imageView.getHeight()) / 2);
    }
}
