package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;

//退款
public class ReturnMoneyModel extends BaseModel {
}
