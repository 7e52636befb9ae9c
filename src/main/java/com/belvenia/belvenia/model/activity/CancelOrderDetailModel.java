/*
 * Declares nothing of its own; all of its behaviour comes from BaseModel.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;

public class CancelOrderDetailModel extends BaseModel {
}
