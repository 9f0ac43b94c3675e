/*
 * Runnable that reloads from page 1 with 10 records per page and refresh set to true, whatever
 * fragment.pageNumber holds.
 */
package com.telrotia.jinwanlicai.fragment;

class FinancialDetailsRefreshTask implements Runnable {
  final FinancialDetailsFragment fragment;

  FinancialDetailsRefreshTask(FinancialDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.loadData(1, 10, true);
  }
}
