package cam.zcamera.beauty.ui;

import android.graphics.Bitmap;

import droid.filter.magicfilter.utils.ICallBack;

class CandyPhotoMagezineFrag$MyonFilterChangeListener$MyICallBack implements ICallBack {
    final CandyPhotoMagezineFrag$MyonFilterChangeListener listener;

    CandyPhotoMagezineFrag$MyonFilterChangeListener$MyICallBack(
            final CandyPhotoMagezineFrag$MyonFilterChangeListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onCallBack(Object o) {
        this.listener.frag.currentFrame.bitmap = (Bitmap) o;
        // A render that ends after the fragment has left its activity is shown nowhere.
        if (this.listener.frag.getActivity() != null) {
            this.listener.frag.getActivity().runOnUiThread(
                    new CandyPhotoMagezineFrag$MyonFilterChangeListener$MyICallBack$MyRunnable(this));
        }
    }
}
