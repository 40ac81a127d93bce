package cam.zcamera.beauty.ui;

import android.support.v4.app.Fragment;

/**
 * A screen that CandySubActivity's menu rules name; nothing in this app opens it.
 */
public class CandyActivityFragment extends Fragment {
}
