/*
 * Reply holding a list of TnCUser entries for the terms screen.
 */
package com.norrinix.netrunclient.model;

import java.util.List;

public class TermsConditionResponse extends CommonResponse<CommonReturndata<List<TnCUser>>> {
}
