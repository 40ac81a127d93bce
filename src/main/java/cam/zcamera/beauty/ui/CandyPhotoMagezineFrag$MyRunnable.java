package cam.zcamera.beauty.ui;

class CandyPhotoMagezineFrag$MyRunnable implements Runnable {
    final CandyPhotoMagezineFrag frag;
    final int i;

    CandyPhotoMagezineFrag$MyRunnable(
        final CandyPhotoMagezineFrag frag, final int i) {
        super();
        this.frag = frag;
        this.i = i;
    }

    @Override
    public void run() {
        this.frag.rvFrames.scrollToPosition(this.i);
    }
}
