package cam.zcamera.beauty.ui;

import android.content.DialogInterface;

class CandyPhotoMagezineFrag$MyOnClickListener3 implements DialogInterface.OnClickListener {
    final CandyPhotoMagezineFrag frag;

    CandyPhotoMagezineFrag$MyOnClickListener3(
            final CandyPhotoMagezineFrag frag) {
        super();
        this.frag = frag;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        this.frag.currentTextStyle.text = this.frag.editText.getText().toString().trim();
        this.frag.currentTextStyle.textView.setText(this.frag.currentTextStyle.text);
    }
}
