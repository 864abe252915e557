// Stand-in for the app's REST backend: the catalogue it serves (cloud packages, payment channels,
// stores and their products, banners, vouchers and the content-service pages). This is the only
// seeded data; users, devices, orders and everything else are created by the calls themselves.
package com.cyrezo.stubs.backend

/**
 * A cloud-storage package; prepaid ones are bought by invoice, postpaid ones billed to the home line. Its discount is
 * a percentage of the price, as the package lists and invoices read it.
 */
class CloudProduct(
    val id: Int,
    val code: String,
    val group: String,
    val name: String,
    val days: Int,
    val price: Int,
    val discount: Int,
    val postpaid: Boolean,
    val recommended: Boolean = false,
    val brand: String = "tuya"
) {
    val type get() = if (postpaid) "cloud_storage_postpaid" else "cloud_storage"
    val finalPrice get() = price * (100 - discount) / 100
    val ppn get() = finalPrice * PPN_PERCENT / 100
    val total get() = finalPrice + ppn
    val serviceCode get() = "SVC-$code"
    val description get() = "Rekaman cloud $group, masa aktif $days hari"

    fun metadata() = mapOf("duration" to days, "serviceCode" to serviceCode, "unit" to "day")

    /** ProductCloud of the package lists. */
    fun json(position: Int) = mapOf(
        "productPosition" to position, "price" to price, "metadata" to metadata(), "discount" to discount,
        "finalPrice" to finalPrice, "description" to description, "code" to code, "productName" to group,
        "finalPriceWithPPN" to total, "ppnPrice" to ppn, "ppnPrecentage" to PPN_PERCENT,
        "recommended" to recommended, "id" to id, "name" to name, "isChecked" to false
    )

    /** ProductDetail inside invoices and cloud status. */
    fun detail(createdAt: String, expiredAt: String?) = mapOf(
        "brand" to brand, "createdAt" to createdAt, "description" to description, "discount" to discount,
        "id" to id.toString(), "metadata" to metadata(), "name" to name, "price" to price, "type" to type,
        "updatedAt" to createdAt, "expiredAt" to expiredAt
    )

    companion object {
        const val PPN_PERCENT = 11
    }
}

class PaymentChannel(
    val code: String,
    val name: String,
    val type: String,
    val gateway: String,
    val fee: Int,
    val vaPrefix: String,
    val image: String
) {
    /** The value the app sends back as createInvoice's paymentMethod. */
    val method get() = "$gateway:${type.lowercase()}:${code.lowercase()}"

    fun json() = mapOf(
        "channelCode" to code, "channelFee" to fee, "channelImage" to image, "channelName" to name,
        "channelType" to type, "gatewayCode" to gateway, "paymentMethod" to method,
        "ppnPrecentage" to CloudProduct.PPN_PERCENT.toString()
    )

    /** The payment method object inside invoices and orders. */
    fun ref() = mapOf(
        "channelCode" to code, "channelName" to name, "gatewayCode" to gateway, "bankName" to name,
        "channelImage" to image
    )
}

/** A device of a partner store; its discount is a percentage of the price, as the store screens show it. */
class StoreProduct(
    val id: Int,
    val store: String,
    val name: String,
    val price: Int,
    val discount: Int,
    val priority: String,
    val weightGram: Int
) {
    val finalPrice get() = price * (100 - discount) / 100
}

class Store(val id: Int, val brand: String, val name: String, val location: String, val description: String)

class Voucher(val code: String, val id: Int, val productId: Int)

class Catalogue(private val base: String) {
    private val img = base + "images/"

    val cloudProducts = listOf(
        CloudProduct(1, "CS7-30", "Cloud 7 Hari", "Cloud 7 Hari - 1 Bulan", 30, 35000, 20, false, true),
        CloudProduct(2, "CS7-90", "Cloud 7 Hari", "Cloud 7 Hari - 3 Bulan", 90, 99000, 10, false),
        CloudProduct(3, "CS30-30", "Cloud 30 Hari", "Cloud 30 Hari - 1 Bulan", 30, 65000, 0, false),
        CloudProduct(4, "CS30-365", "Cloud 30 Hari", "Cloud 30 Hari - 1 Tahun", 365, 650000, 10, false),
        CloudProduct(5, "CSP7", "Cloud 7 Hari Pascabayar", "Cloud 7 Hari - Tagihan Bulanan", 30, 30000, 0, true),
        CloudProduct(6, "CSP30", "Cloud 30 Hari Pascabayar", "Cloud 30 Hari - Tagihan Bulanan", 30, 60000, 0, true)
    )

    val channels = listOf(
        PaymentChannel("BRI", "BRI", "VA", "finpay", 4000, "8881", img + "bank/bri.png"),
        PaymentChannel("BNI", "BNI", "VA", "finpay", 4000, "8882", img + "bank/bni.png"),
        PaymentChannel("MANDIRI", "Mandiri", "VA", "finpay", 4500, "8883", img + "bank/mandiri.png")
    )

    val vouchers = listOf(Voucher("CLOUD7GRATIS", 1, 1), Voucher("CLOUD30GRATIS", 2, 3))

    val stores = listOf(
        Store(1, "tuya", "Toko Rumah Pintar", "Jakarta", "Perangkat rumah pintar resmi"),
        Store(2, "icode", "Toko Kamera", "Bandung", "Kamera keamanan dan aksesorinya")
    )

    val storeProducts = listOf(
        StoreProduct(101, "tuya", "Smart Plug", 129000, 10, "1", 150),
        StoreProduct(102, "tuya", "Door Sensor", 99000, 0, "2", 80),
        StoreProduct(103, "tuya", "Smart Camera Indoor", 399000, 15, "1", 400),
        StoreProduct(201, "icode", "IP Camera Outdoor", 549000, 0, "1", 600),
        StoreProduct(202, "icode", "Smart Gateway", 299000, 5, "2", 300)
    )

    /** Banners of users/v1/banner, keyed by the screen that shows them. */
    val banners = listOf(
        mapOf("id" to 1, "screen" to "toko", "name" to "Promo Toko", "link" to base + "help/promo",
            "banner" to img + "banner/toko-1.png", "description" to "Diskon perangkat rumah pintar"),
        mapOf("id" to 2, "screen" to "home", "name" to "Cloud Storage", "link" to base + "help/cloud",
            "banner" to img + "banner/home-1.png", "description" to "Simpan rekaman kamera di cloud")
    )

    /** Content-service (cms/) entries: section banners of the home screen. */
    val homeBanners = listOf(
        mapOf("id" to 1, "attributes" to cmsAttributes(
            "title" to "Kamera Pintar", "url_banner" to img + "cms/home-camera.png", "url_video" to null,
            "direct_link_banner" to base + "help/camera", "section_banner" to "home", "sorting" to "1")),
        mapOf("id" to 2, "attributes" to cmsAttributes(
            "title" to "Sewa Kamera", "url_banner" to img + "cms/home-rental.png", "url_video" to null,
            "direct_link_banner" to base + "help/rental", "section_banner" to "home", "sorting" to "2"))
    )

    val deviceEmptyState = mapOf("data" to mapOf("id" to 1, "attributes" to cmsAttributes(
        "main_banner_type" to "image", "main_banner_url" to img + "cms/empty-main.png",
        "second_banner_type" to "image", "second_banner_url" to img + "cms/empty-second.png")))

    val rentalBanner = mapOf("data" to mapOf("id" to 1, "attributes" to cmsAttributes(
        "main_banner_type" to "image", "main_banner_url" to img + "cms/rental-main.png",
        "second_banner_type" to "image", "second_banner_url" to img + "cms/rental-second.png")),
        "meta" to emptyMap<String, Any>())

    fun cloudProduct(id: Int?) = cloudProducts.firstOrNull { it.id == id }

    fun channel(method: String?) = channels.firstOrNull {
        method != null && (it.method.equals(method, true) || it.code.equals(method, true) || it.name.equals(method, true))
    }

    fun tutorial(channelName: String): List<Map<String, Any>> {
        val c = channel(channelName) ?: return emptyList()
        fun steps(vararg s: String) = s.toList()
        return listOf(
            mapOf("isSelected" to false, "via" to "ATM ${c.name}", "step" to steps(
                "Masukkan kartu ATM dan PIN", "Pilih Transaksi Lain > Transfer > Virtual Account",
                "Masukkan nomor Virtual Account", "Periksa tagihan lalu konfirmasi")),
            mapOf("isSelected" to false, "via" to "Mobile Banking ${c.name}", "step" to steps(
                "Masuk ke aplikasi mobile banking", "Pilih menu Virtual Account",
                "Masukkan nomor Virtual Account", "Masukkan PIN untuk konfirmasi"))
        )
    }

    fun storeProductJson(p: StoreProduct): Map<String, Any?> {
        val store = stores.first { it.brand == p.store }
        return mapOf(
            "brand" to p.store, "deep_link" to deepLinks(p.store), "description" to "${p.name} dari ${store.name}",
            "icon" to img + "product/${p.id}.png", "productImages" to listOf(img + "product/${p.id}-1.png"),
            "id" to p.id, "location" to store.location, "name" to p.name, "price" to p.price,
            "priority" to p.priority, "store" to store.name, "icon_brand" to img + "store/${p.store}.png",
            "discount" to p.discount, "totalPrice" to p.finalPrice
        )
    }

    /** StoreData (list) when [detail] is false, DataDetailStore when true. */
    fun storeJson(s: Store, detail: Boolean) = mapOf(
        "brand" to s.brand,
        "deep_link" to if (detail) deepLinks(s.brand) else base + "store/${s.brand}",
        "description" to s.description, "icon_brand" to img + "store/${s.brand}.png", "id" to s.id,
        "location" to s.location, "name" to s.name,
        "topSale" to storeProducts.filter { it.store == s.brand && it.priority == "1" }.map(::storeProductJson)
    )

    private val onlineStores = listOf("Tokopedia", "Shopee")

    private fun deepLinks(brand: String) = onlineStores.map {
        mapOf("link" to base + "store/$brand/${it.lowercase()}", "store" to it,
            "iconOnlineStore" to img + "store/${it.lowercase()}.png")
    }

    private fun cmsAttributes(vararg fields: Pair<String, Any?>): Map<String, Any?> =
        mapOf(*fields) + mapOf("createdAt" to SEED_TIME, "updatedAt" to SEED_TIME, "publishedAt" to SEED_TIME)

    companion object {
        const val SEED_TIME = "2024-01-01T00:00:00.000Z"
    }
}
