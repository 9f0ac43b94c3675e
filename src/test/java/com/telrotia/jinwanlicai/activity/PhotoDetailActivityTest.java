/*
 * Checks that tapping the second material row on a project's detail screen opens the full-screen
 * photo viewer on that photo, that paging the viewer back updates the photo name and its page
 * counters, and that tapping a page closes the viewer. The viewer's intent is picked out of the
 * queue of started activities, passing over any others the detail screen started before it.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;

import org.junit.Test;

public class PhotoDetailActivityTest extends JobTestSupport {

    @SuppressWarnings("unchecked")
    @Test
    public void aProjectsMaterialOpensFullScreenAndPagesThroughTheRest() throws Exception {
        signIn(USER);
        ManageDetailActivity detail = start(ManageDetailActivity.class, new Intent(context(), ManageDetailActivity.class).putExtra("id", 101));
        final RecyclerView materials = (RecyclerView) detail.findViewById(R.id.manage_project_bottom_rv);
        idleUntil(() -> materials.getAdapter().getItemCount() == 2);
        RecyclerView.Adapter adapter = materials.getAdapter();
        // The row is created and bound by hand at position 1, so the click goes through the
        // adapter's own listener and does not depend on the RecyclerView having laid out its
        // children.
        RecyclerView.ViewHolder second = adapter.createViewHolder(materials, adapter.getItemViewType(1));
        adapter.bindViewHolder(second, 1);
        second.itemView.performClick();
        Intent viewer = nextStarted();
        // Reads started intents until one targets PhotoDetailActivity, so an earlier start from
        // the detail screen is not taken for the viewer; if none matches, viewer ends up null.
        while (viewer != null && !PhotoDetailActivity.class.getName().equals(viewer.getComponent().getClassName())) {
            viewer = nextStarted();
        }

        PhotoDetailActivity photos = start(PhotoDetailActivity.class, viewer);
        assertEquals("营业执照", text(photos, R.id.txt_photo_name));
        // The viewer opens on the tapped item: position 1 is shown as page "2" of "2".
        assertEquals("2", text(photos, R.id.txt_current_pag));
        assertEquals("2", text(photos, R.id.txt_all_pag));
        ViewPager pager = (ViewPager) photos.findViewById(R.id.vp_photo);
        pager.setCurrentItem(0);
        assertEquals("借款合同", text(photos, R.id.txt_photo_name));
        assertEquals("1", text(photos, R.id.txt_current_pag));

        // A click on the pager's first child is expected to finish the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(photos.isFinishing());
    }
}
