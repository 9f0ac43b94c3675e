/*
 * Opens H5JSActivity on the asset explanation web page when tapped. The page address is passed
 * under the "web_url" extra for that activity to load.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

class AssetExplainClickListener implements View.OnClickListener
{
   final AssetstatisticsActivity activity;
   AssetExplainClickListener(AssetstatisticsActivity activity) {
      this.activity=activity;
   }

   @Override
   public void onClick(View v)
   {
      Intent intent = new Intent(
         activity,
         H5JSActivity.class
      );
      intent.putExtra( "web_url", "https://m.finance-app.example/html/app/explain/index.html" );
      activity.startActivity( intent );
   }
}
