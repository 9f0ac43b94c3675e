/*
 * Runnable that loads page fragment.pageNumber with 10 records per page and refresh set to false,
 * the value FinancialDetailsCallback treats as load more.
 */
package com.telrotia.jinwanlicai.fragment;

class FinancialDetailsLoadMoreTask implements Runnable {
  final FinancialDetailsFragment fragment;

  FinancialDetailsLoadMoreTask(FinancialDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.loadData(fragment.pageNumber, 10, false);
  }
}
