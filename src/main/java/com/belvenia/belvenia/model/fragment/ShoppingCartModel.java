/*
 * Declares no members; all behaviour is inherited from BaseModel.
 */
package com.belvenia.belvenia.model.fragment;

import com.belvenia.belvenia.base.BaseModel;

public class ShoppingCartModel extends BaseModel {


}
