/*
 * Finishes the asset statistics screen when its back control is tapped.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class AssetBackListener implements View.OnClickListener
{
   final AssetstatisticsActivity activity;
   AssetBackListener(AssetstatisticsActivity activity) {
      this.activity=activity;
   }

   @Override
   public void onClick(View v)
   {
      activity.finish();
   }
}
