package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;

/**
 * Holds no methods; only what BaseModel provides is available.
 */
public class ChooseCouponModel extends BaseModel {
}
