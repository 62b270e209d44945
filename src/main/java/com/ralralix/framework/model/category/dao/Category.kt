/*
 * Realm-persisted category record that can be built from a standard category, a special-operation
 * entry, a predefined selection, another Category, or a bare name and type. Each of the three
 * source constructors fills only the key matching its source and leaves the other two keys at 0.
 * It then combines all three keys into a composite id, so records from different sources get
 * distinct ids.
 */
package com.ralralix.framework.model.category.dao

import com.ralralix.framework.model.category.enumeration.CategoryType
import com.ralralix.framework.model.category.json.CategoryJson
import com.ralralix.framework.model.category.json.ConfigurationSpecialOPCategoriesJson
import com.ralralix.framework.model.configuration.dao.ConfigurationPredefinedSelection
import io.realm.RealmList
import io.realm.RealmObject
import org.joda.time.Instant

open class Category() : RealmObject() {

    var categoryId: Int = 0
    var predefinedSelectionId: Int = 0
    var name: String? = null
    var urlName: String? = null
    var categories = RealmList<Category>()
    var parentId: Int = 0
    var categoriesChild = RealmList<Int>()
    var specialOpId: Int = 0
    /**
     * A stored null reads back as 0, so callers sorting by order never see null.
     */
    var order: Int? = null
        get() {
            return field ?: 0
        }
    var lastUpdated: Long? = null
    var type: String? = null
    /**
     * Composite key in the form categoryId_predefinedSelectionId_specialOpId. The name-and-type
     * constructor leaves it at its default.
     */
    var id: String? = ""

    constructor(categoryJson: CategoryJson) : this() {
        categoryId = categoryJson.id?.toInt() ?: 0
        name = categoryJson.name
        urlName = categoryJson.urlName
        parentId = categoryJson.parentId?.toInt() ?: 0
        categoriesChild.addAll(categoryJson.categoriesChild ?: RealmList())
        order = categoryJson.order
        lastUpdated = Instant.now().millis
        categories = RealmList()
        type = CategoryType.STANDARD.type
        // Built after categoryId is set, so a JSON id of 12 yields "12_0_0".
        id = "${categoryId}_${predefinedSelectionId}_${specialOpId}"
    }

    constructor(specialOPCategoriesJson: ConfigurationSpecialOPCategoriesJson) : this() {
        specialOpId = specialOPCategoriesJson.id?.toInt() ?: 0
        order = specialOPCategoriesJson.position
        urlName = specialOPCategoriesJson.specialOpUrlName
        name = specialOPCategoriesJson.title
        // Here only specialOpId is set, so a special-op id of 5 yields "0_0_5". This constructor
        // leaves lastUpdated null.
        id = "${categoryId}_${predefinedSelectionId}_${specialOpId}"
        type = CategoryType.SPECIAL_OPERATION.type
    }

    constructor(category: Category) : this() {
        id = category.id
        categoryId = category.categoryId
        predefinedSelectionId = category.predefinedSelectionId
        specialOpId = category.specialOpId
        name = category.name
        urlName = category.urlName
        parentId = category.parentId
        // Assigns the same RealmList instances rather than new lists, so changes to either
        // object's lists show in both.
        categoriesChild = category.categoriesChild
        order = category.order
        lastUpdated = category.lastUpdated
        categories = category.categories
        type = category.type
    }

    constructor(predefinedSelectionJson: ConfigurationPredefinedSelection) : this() {
        predefinedSelectionId = predefinedSelectionJson.id?.toInt() ?: 0
        urlName = predefinedSelectionJson.urlName
        name = predefinedSelectionJson.name
        categories = RealmList()
        parentId = 0
        lastUpdated = Instant.now().millis
        type = CategoryType.STANDARD.type
        // With predefinedSelectionId 7, this yields "0_7_0".
        id = "${categoryId}_${predefinedSelectionId}_${specialOpId}"
    }

    constructor(name: String, type: String) : this() {
        this.name = name
        this.type = type
    }
}
