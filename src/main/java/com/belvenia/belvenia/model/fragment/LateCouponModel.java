/*
 * An empty model whose behaviour comes entirely from BaseModel.
 */
package com.belvenia.belvenia.model.fragment;

import com.belvenia.belvenia.base.BaseModel;

public class LateCouponModel extends BaseModel {
}
