package cam.zcamera.beauty.adapter;

/**
 * Receives a tap on a row together with that row's adapter position.
 */
public interface RecyclerViewAdapter$OnItemClickListener
{

    public abstract void onItemClick(RecyclerViewAdapter$ItemHolder itemholder, int i);
}
