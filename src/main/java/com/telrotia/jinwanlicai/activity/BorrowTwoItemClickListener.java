/*
 * Opens InvestDetailActivity for a tapped match row, passing the row's detail id, user id, invest
 * status and match id, all as strings.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.bean.BorrowActivityBeanTwo;

class BorrowTwoItemClickListener implements View.OnClickListener
{
   final BorrowActivityTwo.MatchListAdapter adapter;
   final BorrowActivityBeanTwo.BorrowMatchListBean bean;

   BorrowTwoItemClickListener(
         BorrowActivityTwo.MatchListAdapter adapter,
         BorrowActivityBeanTwo.BorrowMatchListBean bean) {
      this.adapter = adapter;
      this.bean = bean;
   }

   @Override
   public void onClick(View view)
   {
      Intent intent = new Intent(
            adapter.activity,
            InvestDetailActivity.class
      );
      // Concatenating with "" stores each value as a String extra whatever type its getter
      // returns, and an object getter that returns null yields the text "null".
      intent.putExtra( "borrowTenderId", bean.getBorrowDetailId() + "" );
      intent.putExtra( "userId", bean.getUserId() + "" );
      intent.putExtra( "statusName", bean.getBorrowInvestStatus() + "" );
      intent.putExtra( "matchId", bean.getMatchId() + "" );
      adapter.activity.startActivity( intent );
   }
}
