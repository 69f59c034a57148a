/*
 * Models a payment-status reply: a return message and code, plus a nested Returndata that holds
 * error details and a list of User transaction records. Returndata and User are non-static inner
 * classes. Constructing one directly in Java therefore needs an existing PaymentStatusResponse, as
 * in response.new User().
 */
package com.norrinix.netrunclient.model;

import java.util.List;

public class PaymentStatusResponse {

	private String returnmessage;

	private String returncode;

	/**
	 * Resolves to the nested Returndata declared below, which takes precedence inside this class
	 * over any same-named type in the package.
	 */
	private Returndata returndata;

	public String getReturnmessage() {
		return returnmessage;
	}

	public void setReturnmessage(String returnmessage) {
		this.returnmessage = returnmessage;
	}

	public String getReturncode() {
		return returncode;
	}

	public void setReturncode(String returncode) {
		this.returncode = returncode;
	}

	public Returndata getReturndata() {
		return returndata;
	}

	public void setReturndata(Returndata returndata) {
		this.returndata = returndata;
	}

	/**
	 * The string form covers the message, the code and returndata. The nested Returndata does not
	 * override toString, so that part prints the default object form.
	 */
	@Override
	public String toString() {
		return "ClassPojo [returnmessage = " + returnmessage + ", returncode = " + returncode + ", returndata = "
				+ returndata + "]";
	}

	/**
	 * Unlike the other return-data classes, it has no returncount field. Its user list stays null
	 * until set.
	 */
	public class Returndata {
		private String error;

		private String errorcode;

		/**
		 * Refers to the nested User class below. The setter keeps the given list reference.
		 */
		private List<User> user;

		public String getError() {
			return error;
		}

		public void setError(String error) {
			this.error = error;
		}

		public String getErrorcode() {
			return errorcode;
		}

		public void setErrorcode(String errorcode) {
			this.errorcode = errorcode;
		}

		public List<User> getUser() {
			return user;
		}

		public void setUser(List<User> user) {
			this.user = user;
		}
	}

	/**
	 * One transaction record. Every field, including the final amount, is a string stored exactly
	 * as given.
	 */
	public class User {
		private String final_amount;

		private String bank_transaction_number;

		private String remarks;

		private String pg_transaction_number;

		private String responce_code;

		/**
		 * The status is free text; no allowed values are checked here.
		 */
		private String transactionstatus;

		public String getFinal_amount() {
			return final_amount;
		}

		public void setFinal_amount(String final_amount) {
			this.final_amount = final_amount;
		}

		public String getBank_transaction_number() {
			return bank_transaction_number;
		}

		public void setBank_transaction_number(String bank_transaction_number) {
			this.bank_transaction_number = bank_transaction_number;
		}

		public String getRemarks() {
			return remarks;
		}

		public void setRemarks(String remarks) {
			this.remarks = remarks;
		}

		public String getPg_transaction_number() {
			return pg_transaction_number;
		}

		public void setPg_transaction_number(String pg_transaction_number) {
			this.pg_transaction_number = pg_transaction_number;
		}

		public String getResponce_code() {
			return responce_code;
		}

		public void setResponce_code(String responce_code) {
			this.responce_code = responce_code;
		}

		public String getTransactionstatus() {
			return transactionstatus;
		}

		public void setTransactionstatus(String transactionstatus) {
			this.transactionstatus = transactionstatus;
		}

		/**
		 * Lists all six fields in declaration order in one labelled string.
		 */
		@Override
		public String toString() {
			return "ClassPojo [final_amount = " + final_amount + ", bank_transaction_number = "
					+ bank_transaction_number + ", remarks = " + remarks + ", pg_transaction_number = "
					+ pg_transaction_number + ", responce_code = " + responce_code + ", transactionstatus = "
					+ transactionstatus + "]";
		}
	}
}
