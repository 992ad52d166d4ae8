package com.alvavio.mobile.android.commonui.model.commonwebview

import androidx.core.content.FileProvider

/**
 *  For CommonUI android library module
 * */

class CommonUIFileProvider : FileProvider()
