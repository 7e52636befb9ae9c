package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;

/**
 * Adds nothing to BaseModel and declares no fields or methods.
 */
public class MainModel extends BaseModel {
}
