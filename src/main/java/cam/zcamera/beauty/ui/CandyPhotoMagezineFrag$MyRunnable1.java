package cam.zcamera.beauty.ui;

class CandyPhotoMagezineFrag$MyRunnable1 implements Runnable {
    final CandyPhotoMagezineFrag frag;

    CandyPhotoMagezineFrag$MyRunnable1(
            final CandyPhotoMagezineFrag frag) {
        super();
        this.frag = frag;
    }

    @Override
    public void run() {
        if (this.frag.getActivity() != null) {
            this.frag.utils.showKeyboard(this.frag.getActivity(), this.frag.editText);
        }
    }
}
