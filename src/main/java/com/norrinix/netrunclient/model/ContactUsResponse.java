/*
 * Server reply whose returndata is typed as ContactUsReturndata.
 */
package com.norrinix.netrunclient.model;

public class ContactUsResponse extends CommonResponse<ContactUsReturndata> {
}
