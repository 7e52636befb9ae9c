/*
 * Empty subclass of BaseModel that adds no remote calls of its own.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;

public class CancelOrderModel extends BaseModel {
}
