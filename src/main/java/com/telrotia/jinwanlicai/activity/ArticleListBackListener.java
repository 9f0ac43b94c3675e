/*
 * Closes the article list screen when its back control is tapped, by finishing the activity it was
 * built with.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class ArticleListBackListener implements View.OnClickListener
{
   final ArticleListActivity activity;
   ArticleListBackListener(ArticleListActivity activity) {
      this.activity=activity;
   }
   @Override
   public void onClick(View view)
   {
      activity.finish();
   }
}
