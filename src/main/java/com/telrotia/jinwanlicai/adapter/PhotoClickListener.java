/*
 * Click listener for one photo in MaterialAdapter. It opens PhotoDetailActivity from the adapter's
 * activity, passing the tapped position under "position" and the adapter's item collection under
 * "url".
 */
package com.telrotia.jinwanlicai.adapter;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.activity.PhotoDetailActivity;

import java.io.Serializable;

class PhotoClickListener implements View.OnClickListener {
    final MaterialAdapter adapter;
    final int position;

    PhotoClickListener(MaterialAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, PhotoDetailActivity.class);
        intent.putExtra("position", position);
        // The cast throws ClassCastException unless the items object is Serializable at runtime.
        intent.putExtra("url", (Serializable) adapter.items);
        adapter.activity.startActivity(intent);
    }
}
