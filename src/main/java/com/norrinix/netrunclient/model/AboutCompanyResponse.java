/*
 * Server reply whose returndata holds a list of AboutUser records.
 */
package com.norrinix.netrunclient.model;

import java.util.List;

public class AboutCompanyResponse extends CommonResponse<CommonReturndata<List<AboutUser>>> {
}
