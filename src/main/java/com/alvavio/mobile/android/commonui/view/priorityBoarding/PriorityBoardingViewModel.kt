/*
 * Tracks the priority boarding segments the user ticks and publishes the purchase button state and
 * total fee. Each checkbox change enters handleCheckBox, which updates selectedSegments, stores
 * the flag, emits the segment on checkedSegment and then recomputes result. Price is summed afresh
 * on every read, so each emitted result matches the list at that moment. LiveData values are set
 * directly, so callers must be on the main thread.
 */
package com.alvavio.mobile.android.commonui.view.priorityBoarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alvavio.mobile.android.commonui.view.priorityBoarding.dataModels.CheckBoxSelectionResultData
import com.alvavio.mobile.android.commonui.view.priorityBoarding.dataModels.PriorityBoardingPrimaryResponse
import com.alvavio.mobile.android.commonui.view.priorityBoarding.dataModels.PriorityBoardingSegment
import com.alvavio.mobile.android.commonui.view.priorityBoarding.dataModels.PriorityBoardingTypeOption

class PriorityBoardingViewModel(response: PriorityBoardingPrimaryResponse) : ViewModel() {


    val segments: List<PriorityBoardingSegment> = response.segments
    val pbOfferDetails: List<PriorityBoardingTypeOption> = response.pbOfferDetails
    /**
     * add does not check for duplicates, so a segment added twice is counted twice in price until
     * removed twice.
     */
    var selectedSegments: ArrayList<PriorityBoardingSegment> = ArrayList()


    //Live data for purchase button state and price
    private val _result = MutableLiveData<CheckBoxSelectionResultData>()
    var result: LiveData<CheckBoxSelectionResultData> = _result

    private val _checkedSegment = MutableLiveData<PriorityBoardingSegment>()
    var checkedSegment: LiveData<PriorityBoardingSegment> = _checkedSegment

    /**
     * Holds only the flag from the latest handleCheckBox call, not whether any segment remains
     * selected.
     */
    var isCheckBoxSelected = false

    //Sum of the fees of all selected segments
    private val price: Int
        get() {
            var price = 0
            for (segment in selectedSegments) {
                // For example, selected fees 10 and 15 give 25; an empty list gives 0.
                price += segment.fee
            }

            return price
        }

   fun handleCheckBox(segment: PriorityBoardingSegment, isSelected: Boolean){
       if(isSelected){
           selectedSegments.add(segment)
       }else{
           removeIfSelected(segment)
       }
       isCheckBoxSelected = isSelected
       _checkedSegment.value = segment
       displayDefaultPrice()
   }

    private fun removeIfSelected(priorityBoardingSegment: PriorityBoardingSegment){
        if (selectedSegments.contains(priorityBoardingSegment)) {
            selectedSegments.remove(priorityBoardingSegment)
        }
    }

    private fun updatePurchaseButton(): Boolean {
        return selectedSegments.size > 0
    }

    fun displayDefaultPrice(){
        // Public so the view can publish the initial state before any tick; with nothing selected
        // this emits a disabled button and "0".
        _result.value = CheckBoxSelectionResultData(updatePurchaseButton(), price.toString())
    }




}
