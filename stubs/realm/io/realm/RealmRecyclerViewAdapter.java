/*
 * Stand-in for Realm's RealmRecyclerViewAdapter (realm-android-adapters, see Realm): a RecyclerView
 * adapter over a Realm collection that, with autoUpdate, refreshes after each commit while attached.
 */
package io.realm;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public abstract class RealmRecyclerViewAdapter<T extends RealmObject, S extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<S> {

    protected final Context context;
    private final boolean autoUpdate;
    private OrderedRealmCollection<T> adapterData;
    /**
     * Runs after every commit, whatever table it changed, and redraws all rows; the library
     * listens only to its own collection and sends finer item-range notifications.
     */
    private final Runnable listener = new Runnable() {
        @Override
        public void run() {
            notifyDataSetChanged();
        }
    };

    public RealmRecyclerViewAdapter(@NonNull Context context, @Nullable OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.context = context;
        this.adapterData = data;
        this.autoUpdate = autoUpdate;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        if (autoUpdate) Realm.listeners.add(listener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        Realm.listeners.remove(listener);
    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    @Nullable
    public T getItem(int index) {
        return adapterData == null ? null : adapterData.get(index);
    }

    @Nullable
    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }

    public void updateData(@Nullable OrderedRealmCollection<T> data) {
        adapterData = data;
        notifyDataSetChanged();
    }
}
