package cam.zcamera.beauty.ui;

import cam.zcamera.beauty.R;
import cam.zcamera.beauty.model.TextStyle;

class CandyPhotoMagezineFrag$MyRunnable2 implements Runnable {
    final CandyPhotoMagezineFrag frag;

    CandyPhotoMagezineFrag$MyRunnable2(
        final CandyPhotoMagezineFrag frag) {
        super();
        this.frag = frag;
    }

    @Override
    public void run() {
        if (this.frag.getActivity() != null && this.frag.currentLayout.textStyles != null) {
            // replace the edit marker background on every text
            for (int i = 0; i < this.frag.currentLayout.textStyles.size(); ++i) {
                ((TextStyle) this.frag.currentLayout.textStyles.get(i)).textView.setBackgroundResource(R.color.transparent);
            }
        }
    }
}
