/*
 * Feeds a RecyclerView whose entries are either rows of three wallpaper files or null placeholders
 * shown as a spinner. The constructor adds a scroll listener that, while loading is false, moves
 * MainActivity's rangeStart/rangeEnd window forward, appends a null and posts a NotifyAdapterTask
 * to the activity's handler. getItemViewType maps null to type 1 and other entries to 0, and
 * onCreateViewHolder picks the holder by that type. Binding loads each file through Glide and
 * gives the row the shared clickListener.
 */
package app.wallpaper.gallery;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.wallpaper.ImageClickHandler;
import app.wallpaper.MainActivityRef;
import app.wallpaper.NotifyAdapterTask;

import com.cyvorio.freefirewallpapers.MainActivity;
import com.cyvorio.freefirewallpapers.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Starts true, so no page is requested until something sets it to false; each page request
     * sets it true again.
     */
    public boolean loading = true;
    public int lastVisiblePosition;
    public int firstVisiblePosition;
    public int totalItemCount;
    public ArrayList<WallpaperItem> items;
    public Activity activity;
    /**
     * Given to every WallpaperViewHolder on bind; null until assigned.
     */
    public ImageClickHandler clickListener;
    /**
     * While this is null, a scroll still sets loading to true but moves no window.
     */
    public MainActivityRef scrollCallback;
    /** True while loadImage makes its one retry. */
    public boolean retrying;

    public WallpaperAdapter(ArrayList<WallpaperItem> items, Activity activity, RecyclerView rv)
    {
        this.items = items;
        this.activity = activity;
        // The layout manager must be a LinearLayoutManager; any other type throws
        // ClassCastException here.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        rv.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {

                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                totalItemCount = layoutManager.getItemCount();
                // With first 4, last 9 and 12 items, 4 <= 21 holds, so in practice the loading
                // flag decides whether a page is requested.
                if (!loading && (firstVisiblePosition <= lastVisiblePosition + totalItemCount))
                {
                    loading = true;
                    if (scrollCallback != null)
                    {
                        MainActivity local = scrollCallback.activity;
                        Objects.requireNonNull(local);
                        Log.i("MainActivity", "onCreate: scrolled");
                        // The window moves by 9, so 0–18 becomes 18–27, but it ends at the last
                        // whole row of recentList. A placeholder is added only while the
                        // window is not empty. Otherwise loading stays true and no further page is
                        // requested.
                        local.rangeStart = local.rangeEnd;
                        local.rangeEnd = Math.min(local.rangeEnd + 9,
                                MainActivity.recentList.size() / 3 * 3);
                        if (local.rangeStart < local.rangeEnd)
                        {
                            local.wallpaperItems.add(null);
                            // Going through mainHandler makes the NotifyAdapterTask run after this
                            // scroll callback returns, not inside it.
                            local.mainHandler.post(new NotifyAdapterTask(local));
                        }
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount()
    {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == 0)
        {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_recyclerview, parent, false);
            return new WallpaperViewHolder(view);
        }
        else
        {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof WallpaperViewHolder)
        {
            WallpaperViewHolder tempHolder = ((WallpaperViewHolder) holder);
            // getItemViewType gave type 0 only to non-null entries, so item is not null here.
            WallpaperItem item = items.get(position);
            loadImage(tempHolder.firstImage, item.imageOne);
            loadImage(tempHolder.secondImage, item.imageTwo);
            loadImage(tempHolder.thirdImage, item.imageThree);
            // Assigned on every bind, so a reused holder points at the current clickListener.
            tempHolder.listener = clickListener;
        }
        else if (holder instanceof LoadingViewHolder)
        {
            LoadingViewHolder tempHolder = ((LoadingViewHolder) holder);
            tempHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Starts loading a file into an image view. Any exception is logged, and the load is retried
     * once with the same arguments.
     */
    public void loadImage(ImageView imageView, File file)
    {
        try
        {
            Objects.requireNonNull(activity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            RequestManager requestManager = Glide.with(activity);
            Objects.requireNonNull(requestManager);
            requestManager.load(file)
                    .placeholder(R.color.placeHolder).into(imageView);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // retrying is a field, so the nested call cannot retry again: a second failure is only
            // logged. Resetting it lets the next failing load retry once.
            if (!retrying)
            {
                retrying = true;
                loadImage(imageView, file);
                retrying = false;
            }
        }
    }
}
