package com.alvavio.mobile.android.commonui.view.commonwebview.chase

/**
 * Builds the page-side API of the JavaScript bridge: every method of the target annotated with
 * [ChaseJSWebViewBridgeMapping] becomes a global page function of the mapping's name that calls
 * the method through the interface registered under [APP_JS_BRIDGE].
 */
class ChaseJSWebViewBridge {

    // Page function name -> Java method name, in registration order.
    private val registeredMethods = LinkedHashMap<String, String>()

    fun buildJSWebViewBridge(target: Any) {
        registeredMethods.clear()
        target.javaClass.methods.forEach { method ->
            method.getAnnotation(ChaseJSWebViewBridgeMapping::class.java)?.let { mapping ->
                registeredMethods[mapping.value.ifEmpty { method.name }] = method.name
            }
        }
    }

    /**
     * Script to run in the page after each load; objects passed from the page are sent as JSON.
     */
    fun generateApiFromRegisteredMethods(): String = buildString {
        append("(function(){")
        append("var bridge=window['").append(APP_JS_BRIDGE).append("'];")
        append("if(!bridge){return;}")
        registeredMethods.forEach { (name, method) ->
            append("window['").append(name).append("']=function(params){")
            append("return bridge['").append(method)
            append("'](typeof params==='string'?params:JSON.stringify(params===undefined?null:params));};")
        }
        append("})();")
    }

    companion object {
        const val APP_JS_BRIDGE = "AppJSBridge"
    }
}
