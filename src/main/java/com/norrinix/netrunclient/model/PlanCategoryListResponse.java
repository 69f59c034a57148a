/*
 * Reply holding a list of PlanCategoryListUser entries, including the outstanding.
 */
package com.norrinix.netrunclient.model;

import java.util.List;

public class PlanCategoryListResponse extends CommonResponse<CommonReturndata<List<PlanCategoryListUser>>> {
}
