/*
 * Adds no members to TherapyContentSource and only names the IxleLor header contract.
 */
package app.ixlelor

import therapycontent.TherapyContentSource

interface IxleLorMvpView : TherapyContentSource
