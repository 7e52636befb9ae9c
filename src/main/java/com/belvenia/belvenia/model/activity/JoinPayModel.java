/*
 * Empty BaseModel subclass; it adds no fields or remote calls.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;

public class JoinPayModel extends BaseModel {
}
