/*
 * Shows stored Blog records in a RecyclerView. Each row gets the post's title and time, plus a
 * picture loaded with Glide when an image name is present, and tapping a row opens
 * DetailsBlogActivity with the post's ID. The Realm collection and the autoUpdate flag go straight
 * to RealmRecyclerViewAdapter, which supplies getItem and the context used here.
 */
package com.welrador.PharmacyTn.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welrador.PharmacyTn.R;
import com.ixrizo.tunpharma.model.Blog;
import com.ixrizo.tunpharma.ui.activitys.DetailsBlogActivity;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

public class BlogAdapter extends RealmRecyclerViewAdapter<Blog, BlogAdapter.BlogViewHolder> {

    public BlogAdapter(@NonNull Context context, @Nullable OrderedRealmCollection<Blog> data, boolean autoUpdate) {
        super(context, data, autoUpdate);
    }

    @Override
    public BlogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blog,parent,false);
        return new BlogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BlogViewHolder holder, int position) {
        // blog is final so the click listener below can capture it. Each rebind replaces the
        // listener, so a recycled row opens the post it now shows.
        final Blog blog = getItem(position);
        holder.titleBlog.setText(blog.getTitle());
        holder.timeBlog.setText(blog.getTime());
        // The image name is appended to a fixed base address, and a null or empty name skips
        // loading.
        if(blog.getImage() != null && !blog.getImage().isEmpty() )
            Glide.with(context).load("http://www.blog-media.example/front/img/"+blog.getImage()).into(holder.imageBlog);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailsBlogActivity.class);
                // The post's ID is sent under the extra key "id".
                intent.putExtra("id",blog.getID());
                context.startActivity(intent);
            }
        });
    }


    public class BlogViewHolder extends  RecyclerView.ViewHolder{

        @BindView(R.id.imageBlog)
        ImageView imageBlog;
        @BindView(R.id.titleBlog)
        TextView titleBlog;
        @BindView(R.id.timeBlog)
        TextView timeBlog;


        public BlogViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the three @BindView fields from itemView, and they are null
            // until this call.
            ButterKnife.bind(this, itemView);
        }


    }

}
