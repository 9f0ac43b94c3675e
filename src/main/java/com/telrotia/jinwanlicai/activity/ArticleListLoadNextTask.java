/*
 * Requests the page numbered by the activity's current pageIndex, 20 items, with refreshing false
 * so the results are appended as a further page.
 */
package com.telrotia.jinwanlicai.activity;

class ArticleListLoadNextTask implements Runnable
{
   final ArticleListActivity activity;
   ArticleListLoadNextTask(ArticleListActivity activity) {
      this.activity=activity;
   }
   @Override
   public void run()
   {
      activity.loadArticles( activity.url, activity.articleType, activity.pageIndex, 20, false );
   }
}
