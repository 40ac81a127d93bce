package cam.zcamera.beauty.ui;

import android.view.View;

import cam.zcamera.beauty.model.TextStyle;

class CandyPhotoMagezineFrag$MyOnClickListener1 implements View.OnClickListener {
    final CandyPhotoMagezineFrag frag;
    final TextStyle style;

    CandyPhotoMagezineFrag$MyOnClickListener1(
            final CandyPhotoMagezineFrag frag, final TextStyle style) {
        super();
        this.frag = frag;
        this.style = style;
    }

    @Override
    public void onClick(View view) {
        this.frag.dismissPopup();
        this.frag.currentTextStyle = this.style;
        this.frag.showTextEditDialog();
    }
}
