package cam.zcamera.beauty.ui;

class CandyPhotoMagezineFrag$MyonFilterChangeListener$MyICallBack$MyRunnable implements Runnable {
    final CandyPhotoMagezineFrag$MyonFilterChangeListener$MyICallBack callBack;

    CandyPhotoMagezineFrag$MyonFilterChangeListener$MyICallBack$MyRunnable(
            final CandyPhotoMagezineFrag$MyonFilterChangeListener$MyICallBack callBack) {
        super();
        this.callBack = callBack;
    }

    @Override
    public void run() {
        this.callBack.listener.frag.currentFrame.imageView.setImageBitmap(
                this.callBack.listener.frag.currentFrame.bitmap);
    }
}
