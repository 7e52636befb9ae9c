/*
 * An empty model; all behaviour comes from BaseModel.
 */
package com.belvenia.belvenia.model.fragment;

import com.belvenia.belvenia.base.BaseModel;

public class UseCouponModel extends BaseModel {
}
