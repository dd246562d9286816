/*
 * Composables for a category screen: a scrolling row of tappable name tabs, and a section with a
 * title, a "view all" link and a horizontal row of product cards. Each composable takes either
 * sub-category or product-class data, and sub-category data wins when both are given. Product
 * cards are sorted so in-stock items come first, and each card gets its cart quantity from the
 * cached cart list. Every card action sends the card's product back through the caller's
 * callbacks.
 */
package app.shopping.category

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.bridetix.puregold.cache.ItemCartDetail
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.global.data.model.response.products.categoryclass.GetCategoryClassResponse
import com.bridetix.puregold.shared.global.data.model.response.products.subcategory.GetSubCategoryResponse
import com.bridetix.puregold.shared.ui.components.ProductItemCard
import com.bridetix.puregold.shared.ui.components.TextLabelLarge
import com.bridetix.puregold.shared.ui.components.TextLabelMedium
import com.bridetix.puregold.shared.ui.components.noRippleClickable
import app.util.getCachedQuantity
import resources.Res
import resources.view_all
import theme.AppColors
import org.jetbrains.compose.resources.stringResource

/**
 * Renders one tab, and a tap reports the tab's own label back through onClick.
 */
@Composable
fun CategoryTab(name : String, onClick : (String) -> Unit) {
    Card(
        onClick = { onClick(name) },
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
        modifier = Modifier.padding(end = AppColors.itemSpacing()),
        elevation = CardDefaults.cardElevation(defaultElevation = AppColors.cardElevation())
    ) {
        TextLabelLarge(
            Modifier.padding(horizontal = AppColors.contentPadding(), vertical = AppColors.itemSpacing()),
            name,
            color = MaterialTheme.colorScheme.primary
        )
    }
}

@Composable
fun CategoryTabLayout(
    modifier: Modifier,
    subCategories : List<GetSubCategoryResponse?>? = null,
    productClasses : List<GetCategoryClassResponse?>? = null,
    onClick : (String) -> Unit
) {

    // Sub-categories take precedence over product classes, and with neither given the row is
    // empty.
    val items = when {
        subCategories != null -> subCategories
        productClasses != null -> productClasses
        else -> emptyList()
    }

    LazyRow(
        modifier = Modifier.then(modifier)
            .padding(horizontal = AppColors.horizontalPadding())
    ) {
        items(items.size) {
            // The label is resolved again for each index using the same precedence as above, so it
            // always matches the list being counted. A null entry or a null name gives an empty
            // label, but the tab is still shown and tapping it reports "".
            val name = when {
                subCategories != null -> subCategories[it]?.subCategory ?: ""
                productClasses != null -> productClasses[it]?.productClass ?: ""
                else -> ""
            }

            CategoryTab(name = name) {
                onClick(name)
            }
        }
    }
}

@Composable
fun CategoryItemView(
    subCategory : GetSubCategoryResponse? = null,
    productClass : GetCategoryClassResponse? = null,
    cachedProductItems : List<ItemCartDetail?>? = null,
    onClickViewAll : (String) -> Unit,
    onClickProductItem : (ProductItem) -> Unit = {  },
    onClickAddToCart : (ProductItem?) -> Unit,
    onClickAddQuantity : (ProductItem?) -> Unit,
    onClickReduceQuantity : (ProductItem?) -> Unit,
    onClickRemoveItemOnCart : (ProductItem?) -> Unit
) {

    // The result is typed as a common supertype, so the title, link name and product list below
    // each pick their branch with is-checks. When nothing is passed, those branches fall back to
    // "" or an empty list.
    val item = when {
        subCategory != null -> subCategory
        productClass != null -> productClass
        else -> null
    }

    Column(
        modifier = Modifier
            .padding(horizontal = AppColors.horizontalPadding())
            .padding(top = AppColors.contentPadding())
            .padding(bottom = AppColors.sectionBottomPadding())
    ) {

        Row(
            modifier = Modifier.padding(bottom = AppColors.itemSpacing()).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {

            TextLabelLarge(
                Modifier.weight(1f),
                when (item) {
                    is GetSubCategoryResponse -> item.subCategory ?: ""
                    is GetCategoryClassResponse -> item.productClass ?: ""
                    else -> ""
                },
                FontWeight.Bold,
                MaterialTheme.colorScheme.onSurface
            )

            // Matches the title text, so "view all" reports exactly the name shown, or "" when
            // there is no item.
            val viewAllName = when (item) {
                is GetSubCategoryResponse -> item.subCategory ?: ""
                is GetCategoryClassResponse -> item.productClass ?: ""
                else -> ""
            }

            TextLabelMedium(
                Modifier.noRippleClickable { onClickViewAll(viewAllName) },
                stringResource(Res.string.view_all)
            )
        }

        // The fixed height is the sum of two theme values.
        LazyRow(
            modifier = Modifier.height(AppColors.productListHeight() + AppColors.productListExtraHeight())
        ) {
            // A null items list becomes empty before sorting. The sort is stable, so items with
            // stocks 0.0, 3.0, 0.0, 7.0 come out as 3.0, 7.0, 0.0, 0.0, and items keep their order
            // within each group. A null product or null stock does not equal 0.0, so it counts as
            // in stock.
            val products = when (item) {
                is GetSubCategoryResponse -> item.items ?: emptyList()
                is GetCategoryClassResponse -> item.items ?: emptyList()
                else -> emptyList()
            }.sortedWith(StockComparator())

            items(
                products.size
            ) { i ->

                val product = products[i]
                // The quantity is looked up for each product, and cachedProductItems may be null
                // here.
                val quantity = cachedProductItems.getCachedQuantity(product)

                // Each lambda captures this row's product, so the callbacks get the product for
                // the card that was tapped.
                ProductItemCard(
                    productItem = product,
                    quantity = quantity,
                    onClickAddCart = { onClickAddToCart(product) },
                    onClickAddItem = { onClickAddQuantity(product) },
                    onClickReduceItem = { onClickReduceQuantity(product) },
                    onClickRemoveItemOnCart = { onClickRemoveItemOnCart(product) },
                    onClickProductItem = { onClickProductItem(it) }
                )

                // Added after every card, including the last one.
                Spacer(
                    modifier = Modifier.width(AppColors.productSpacing())
                )
            }
        }
    }
}
