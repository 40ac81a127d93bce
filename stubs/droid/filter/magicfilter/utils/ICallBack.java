package droid.filter.magicfilter.utils;

// Stand-in for MagicFilter's result callback.
public interface ICallBack {
    void onCallBack(Object o);
}
