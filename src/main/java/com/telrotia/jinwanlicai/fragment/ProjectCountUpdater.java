/*
 * Runs after materialList changes: it shows the list's size as a count such as (3张) in
 * pageNumberText and tells materialAdapter to redraw.
 */
package com.telrotia.jinwanlicai.fragment;

class ProjectCountUpdater implements Runnable {
    final ProjectDetailFragment fragment;

    ProjectCountUpdater(ProjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pageNumberText.setText("(" + fragment.materialList.size() + "张)");
        fragment.materialAdapter.notifyDataSetChanged();
    }
}
