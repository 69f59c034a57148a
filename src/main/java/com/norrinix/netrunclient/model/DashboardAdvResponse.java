/*
 * Reply holding a list of DashboardAdvUser adverts, read by OfferActivity.
 */
package com.norrinix.netrunclient.model;

import java.util.List;

public class DashboardAdvResponse extends CommonResponse<CommonReturndata<List<DashboardAdvUser>>> {
}
