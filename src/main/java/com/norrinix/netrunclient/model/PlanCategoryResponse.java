/*
 * Server reply whose returndata holds a list of PlanCategoryUser records.
 */
package com.norrinix.netrunclient.model;

import java.util.List;

public class PlanCategoryResponse extends CommonResponse<CommonReturndata<List<PlanCategoryUser>>> {
}
