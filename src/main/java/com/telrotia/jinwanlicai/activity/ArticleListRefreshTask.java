/*
 * Reloads page 1 with 20 items and refreshing true, for the pull-to-refresh path.
 */
package com.telrotia.jinwanlicai.activity;

class ArticleListRefreshTask implements Runnable
{
   final ArticleListActivity activity;
   ArticleListRefreshTask(ArticleListActivity activity) {
      this.activity=activity;
   }
   @Override
   public void run()
   {
      activity.loadArticles( activity.url, activity.articleType, 1, 20, true );
   }
}
