/*
 * Holds project detail data: top-level rcd, rmg, age, statusName, projectInfo, borrowType and
 * userAgreementUrl, plus one nested MatchBorrowDetailDTOBean. The nested bean holds the matched
 * loan's amount, dates, rate, borrower identity, guarantee text and six verification flags. Both
 * classes only store and return values. Nothing converts, formats or checks them, so display logic
 * must handle null, zero and false defaults itself.
 */
package com.telrotia.jinwanlicai.bean;

/**
 * 项目详情Bean
 * 
 */
public class InvestDetailBean {

	private int age;
	/**
	 * statusName is typed int, so it holds a numeric code and reads 0 when never set.
	 */
	private int statusName;

	public String getUserAgreementUrl() {
		return userAgreementUrl;
	}

	public void setUserAgreementUrl(String userAgreementUrl) {
		this.userAgreementUrl = userAgreementUrl;
	}

	private String rcd;
	private String rmg;
	private String projectInfo;
	/**
	 * borrowType is an int code with no constants defined here; 0 also covers the unset case.
	 */
	private int borrowType;
	/**
	 * Null until setMatchBorrowDetailDTO runs, so every read of the nested fields must guard
	 * against that.
	 */
	private MatchBorrowDetailDTOBean matchBorrowDetailDTO;
	/**
	 * userAgreementUrl is stored as given; nothing here checks its form.
	 */
	private String userAgreementUrl;

	public int getStatusName() {
		return statusName;
	}

	public void setStatusName(int statusName) {
		this.statusName = statusName;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getProjectInfo() {
		return projectInfo;
	}

	public void setProjectInfo(String projectInfo) {
		this.projectInfo = projectInfo;
	}

	public int getBorrowType() {
		return borrowType;
	}

	public void setBorrowType(int borrowType) {
		this.borrowType = borrowType;
	}

	public MatchBorrowDetailDTOBean getMatchBorrowDetailDTO() {
		return matchBorrowDetailDTO;
	}

	public void setMatchBorrowDetailDTO(MatchBorrowDetailDTOBean matchBorrowDetailDTO) {
		this.matchBorrowDetailDTO = matchBorrowDetailDTO;
	}

	public String getRcd() {
		return rcd;
	}

	public void setRcd(String rcd) {
		this.rcd = rcd;
	}

	public String getRmg() {
		return rmg;
	}

	public void setRmg(String rmg) {
		this.rmg = rmg;
	}

	/**
	 * Static nested, so it can be built on its own; it keeps no link back to an InvestDetailBean.
	 */
	public static class MatchBorrowDetailDTOBean {

		/**
		 * account is an int, unlike the string amounts in the other beans, so an amount above
		 * 2147483647 cannot be held here.
		 */
		private int account;
		/**
		 * loanTime and the other date fields are longs, so values past the int range, such as
		 * millisecond timestamps, fit; unset ones read 0.
		 */
		private long loanTime;
		/**
		 * appointApr is a double, so a rate such as 8.5 is held exactly as sent, but sums of rates
		 * can pick up binary rounding; appointInterest stays text.
		 */
		private double appointApr;
		private String appointInterest;
		private String style;
		private long matchDate;
		/**
		 * inerstDate keeps this spelling in the field and in its accessors, getInerstDate and
		 * setInerstDate, so any mapping by name must use that form.
		 */
		private long inerstDate;
		private long realRepaymentDate;
		private String realName;
		/**
		 * perBirthday is a long like the date fields; 0 means it was never set.
		 */
		private long perBirthday;
		private String cardId;
		/**
		 * type is declared apart from the other strings and reads null until set.
		 */
		private String type;

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		private String incomeStatus;
		private String debtStatus;
		private String loanUse;
		private String repaymentSource;
		private String typeOfGuarantee;
		private String guaranteeThing;
		private String guaranteeMoney;
		/**
		 * The six verification booleans each start false, so an unset flag and an explicit false
		 * look the same.
		 */
		private boolean cardVerifyStatus;
		private boolean bankVerifyStatus;
		private boolean creditVerifyStatus;
		private boolean callVerifyStatus;
		private boolean employVerifyStatus;
		private boolean incomeVerifyStatus;
		/**
		 * borrowName sits last and has no tie to the outer bean's projectInfo.
		 */
		private String borrowName;

		public String getBorrowName() {
			return borrowName;
		}

		public void setBorrowName(String borrowName) {
			this.borrowName = borrowName;
		}

		public int getAccount() {
			return account;
		}

		public void setAccount(int account) {
			this.account = account;
		}

		public long getLoanTime() {
			return loanTime;
		}

		public void setLoanTime(long loanTime) {
			this.loanTime = loanTime;
		}

		public double getAppointApr() {
			return appointApr;
		}

		public void setAppointApr(double appointApr) {
			this.appointApr = appointApr;
		}

		public String getAppointInterest() {
			return appointInterest;
		}

		public void setAppointInterest(String appointInterest) {
			this.appointInterest = appointInterest;
		}

		public String getStyle() {
			return style;
		}

		public void setStyle(String style) {
			this.style = style;
		}

		public long getMatchDate() {
			return matchDate;
		}

		public void setMatchDate(long matchDate) {
			this.matchDate = matchDate;
		}

		public long getInerstDate() {
			return inerstDate;
		}

		public void setInerstDate(long inerstDate) {
			this.inerstDate = inerstDate;
		}

		public long getRealRepaymentDate() {
			return realRepaymentDate;
		}

		public void setRealRepaymentDate(long realRepaymentDate) {
			this.realRepaymentDate = realRepaymentDate;
		}

		public String getRealName() {
			return realName;
		}

		public void setRealName(String realName) {
			this.realName = realName;
		}

		public long getPerBirthday() {
			return perBirthday;
		}

		public void setPerBirthday(long perBirthday) {
			this.perBirthday = perBirthday;
		}

		public String getCardId() {
			return cardId;
		}

		public void setCardId(String cardId) {
			this.cardId = cardId;
		}

		public String getIncomeStatus() {
			return incomeStatus;
		}

		public void setIncomeStatus(String incomeStatus) {
			this.incomeStatus = incomeStatus;
		}

		public String getDebtStatus() {
			return debtStatus;
		}

		public void setDebtStatus(String debtStatus) {
			this.debtStatus = debtStatus;
		}

		public String getLoanUse() {
			return loanUse;
		}

		public void setLoanUse(String loanUse) {
			this.loanUse = loanUse;
		}

		public String getRepaymentSource() {
			return repaymentSource;
		}

		public void setRepaymentSource(String repaymentSource) {
			this.repaymentSource = repaymentSource;
		}

		public String getTypeOfGuarantee() {
			return typeOfGuarantee;
		}

		public void setTypeOfGuarantee(String typeOfGuarantee) {
			this.typeOfGuarantee = typeOfGuarantee;
		}

		public String getGuaranteeThing() {
			return guaranteeThing;
		}

		public void setGuaranteeThing(String guaranteeThing) {
			this.guaranteeThing = guaranteeThing;
		}

		public String getGuaranteeMoney() {
			return guaranteeMoney;
		}

		public void setGuaranteeMoney(String guaranteeMoney) {
			this.guaranteeMoney = guaranteeMoney;
		}

		public boolean isCardVerifyStatus() {
			return cardVerifyStatus;
		}

		public void setCardVerifyStatus(boolean cardVerifyStatus) {
			this.cardVerifyStatus = cardVerifyStatus;
		}

		public boolean isBankVerifyStatus() {
			return bankVerifyStatus;
		}

		public void setBankVerifyStatus(boolean bankVerifyStatus) {
			this.bankVerifyStatus = bankVerifyStatus;
		}

		public boolean isCreditVerifyStatus() {
			return creditVerifyStatus;
		}

		public void setCreditVerifyStatus(boolean creditVerifyStatus) {
			this.creditVerifyStatus = creditVerifyStatus;
		}

		public boolean isCallVerifyStatus() {
			return callVerifyStatus;
		}

		public void setCallVerifyStatus(boolean callVerifyStatus) {
			this.callVerifyStatus = callVerifyStatus;
		}

		public boolean isEmployVerifyStatus() {
			return employVerifyStatus;
		}

		public void setEmployVerifyStatus(boolean employVerifyStatus) {
			this.employVerifyStatus = employVerifyStatus;
		}

		public boolean isIncomeVerifyStatus() {
			return incomeVerifyStatus;
		}

		public void setIncomeVerifyStatus(boolean incomeVerifyStatus) {
			this.incomeVerifyStatus = incomeVerifyStatus;
		}
	}
}
