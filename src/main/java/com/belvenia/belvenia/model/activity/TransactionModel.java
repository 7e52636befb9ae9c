package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;

//成交
public class TransactionModel extends BaseModel {
}
