/*
 * Declares no members; all behaviour comes from BaseModel.
 */
package com.belvenia.belvenia.model.fragment;

import com.belvenia.belvenia.base.BaseModel;

public class WaitPayModel extends BaseModel{


}
