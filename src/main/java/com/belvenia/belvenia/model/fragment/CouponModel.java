/*
 * Declares no members; everything, including getInterfaces(), comes from BaseModel.
 */
package com.belvenia.belvenia.model.fragment;

import com.belvenia.belvenia.base.BaseModel;

public class CouponModel extends BaseModel {


}
