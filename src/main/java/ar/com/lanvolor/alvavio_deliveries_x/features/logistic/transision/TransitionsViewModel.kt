/*
 * Keeps the transitions flow's state, starting from a TransitionsState with no date-time, and lets
 * code in the same module replace the stored DateTimeState.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision

import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.base.BaseViewModelImpl
import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.base.DataRepositoryImpl
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.datetime.DateTimeState

class TransitionsViewModel: BaseViewModelImpl<TransitionsState, DataRepositoryImpl>() {

    override val initialState: TransitionsState = TransitionsState()

    override val dataRepositoryOrigin: DataRepositoryImpl = DataRepositoryImpl()


    internal fun setDateTimeState(dateTimeState: DateTimeState) {

        // A new copy is assigned instead of changing the existing instance.
        state = state.copy(
            dateTimeState = dateTimeState
        )
    }
}
